/*
 * Pairs a saved car entry with a selection flag that defaults to false.
 */
package com.sohu.auto.buyauto.entitys;

import java.io.Serializable;

public class EditCarInfoSaved implements Serializable {
    public CarInfoSaved carInfoSaved;
    public boolean flagSelected;
}
