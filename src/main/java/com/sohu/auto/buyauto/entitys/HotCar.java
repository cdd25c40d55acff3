/*
 * Holds three public String fields, modelId, nameCn and carPic, with no defaults or behavior.
 */
package com.sohu.auto.buyauto.entitys;

public class HotCar {
     public String modelId;
     public String nameCn;
     public String carPic;
}
