package com.torrolix.weidou.activity;

/**
 * This class is used to trigger the databinding code generation.
 */
@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
