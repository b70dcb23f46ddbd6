package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class TopicModelMapper {
  @Inject
  public TopicModelMapper() {
  }
}
