package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class SynopsisModelMapper {
  @Inject
  public SynopsisModelMapper() {
  }
}
