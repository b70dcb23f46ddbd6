package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class SearchModelMapper {
  @Inject
  public SearchModelMapper() {
  }
}
