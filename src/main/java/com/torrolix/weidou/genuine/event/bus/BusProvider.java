/*
 * Holds one static Otto Bus shared by every caller and forwards register and unregister calls
 * straight to it.
 */
package com.torrolix.weidou.genuine.event.bus;

import com.squareup.otto.Bus;

public class BusProvider {

  private static Bus sBus = new Bus();

  public static Bus get() {
    return sBus;
  }

  public static void register(Object event) {
    sBus.register(event);
  }

  public static void unregister(Object event) {
    sBus.unregister(event);
  }

}
