package com.torrolix.weidou.genuine.dagger.module;

import java.io.Serializable;

public class MycouponListModule implements Serializable {
}
