/*
 * Holds the app's custom bridge permission name as a compile-time string constant.
 */
package com.alnotor.car.jj.tt;

public final class Manifest {

  public static final class permission {

    public static final String bridge = "com.alnotor.car.jj.tt.andpermission.bridge";
  }
}
