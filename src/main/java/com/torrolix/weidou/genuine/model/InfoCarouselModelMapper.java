package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class InfoCarouselModelMapper {
  @Inject
  public InfoCarouselModelMapper() {
  }
}
