/*
 * Final class with no fields or methods.
 */
package com.sohu.auto.buyauto;

public final class Placeholder {
}
