package com.ixnotec.pricechecker2;

/**
 * Reflect by package.
 */
public interface PackageMarker {

}
