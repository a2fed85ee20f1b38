/*
 * Holds a single integer status code and nothing else.
 */
package com.android.Object;

public class ResStatus
{
    public int statuscode;
}
