package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class SecondhandTypesListMapper {
  @Inject
  public SecondhandTypesListMapper() {
  }
}
