/*
 * Declares no methods; the progress entity and stream only hold a reference to it and check it for
 * null.
 */
package com.sohu.auto.framework.network;

public interface ProgressListener
{
}
