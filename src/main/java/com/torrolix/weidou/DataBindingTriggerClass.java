package com.torrolix.weidou;

/** Empty marker class. */
public class DataBindingTriggerClass {
}
