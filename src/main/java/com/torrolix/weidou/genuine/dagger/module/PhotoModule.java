/*
 * Declares a Dagger module that contributes no bindings to any component.
 */
package com.torrolix.weidou.genuine.dagger.module;

import dagger.Module;

@Module
public class PhotoModule {
}
