/*
 * An empty public class declaring no fields, methods or behaviour.
 */
package com.meldaza.angelstarot;

public class DataBindingInfo {
}
