/*
 * Declares no members, so a class that implements it gains no methods.
 */
package com.belnelio.view;

public interface Marker
{
}
