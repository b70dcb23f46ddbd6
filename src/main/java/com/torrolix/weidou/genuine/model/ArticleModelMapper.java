package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class ArticleModelMapper {
  @Inject
  public ArticleModelMapper() {
  }
}
