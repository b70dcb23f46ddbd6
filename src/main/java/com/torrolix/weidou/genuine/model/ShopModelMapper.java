package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class ShopModelMapper {
  @Inject
  public ShopModelMapper() {
  }
}
