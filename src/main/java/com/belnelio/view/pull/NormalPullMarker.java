/*
 * Declares no methods; the interface is empty.
 */
package com.belnelio.view.pull;

public interface NormalPullMarker {
}
