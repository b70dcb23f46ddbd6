package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class MessageModelMapper {
  @Inject
  public MessageModelMapper() {
  }
}
