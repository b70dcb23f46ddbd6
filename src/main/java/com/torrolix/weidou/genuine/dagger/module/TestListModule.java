package com.torrolix.weidou.genuine.dagger.module;

import java.io.Serializable;

public class TestListModule implements Serializable {
}
