package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class CommentModelMapper {
  @Inject
  public CommentModelMapper() {
  }
}
