package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class BaicaiProductBean implements Serializable {
    public String coverImageName;
    public int display;
}
