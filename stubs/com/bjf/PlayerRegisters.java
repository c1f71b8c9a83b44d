/*
 * Stand-in for the Blu-ray player's register access, a device that is not here. It keeps 4096
 * general purpose registers in memory, all 0 at start, and reads player status register n from the
 * system property psr.n (for example -Dpsr.23=1) on each call, 0 where unset.
 */
package com.bjf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class PlayerRegisters
{
    private static final PlayerRegisters instance = new PlayerRegisters();

    private final int[] gprs = new int[4096];

    public static PlayerRegisters getInstance()
    {
        return instance;
    }

    public int getGPR(int id)
    {
        return gprs[check(id, gprs.length)];
    }

    public void setGPR(int id, int value)
    {
        gprs[check(id, gprs.length)] = value;
    }

    public int getPSR(int id)
    {
        return Integer.getInteger("psr." + check(id, 128), 0);
    }

    public static InputStream gis(HttpURLConnection connection) throws IOException
    {
        return connection.getInputStream();
    }

    public static OutputStream gos(HttpURLConnection connection) throws IOException
    {
        return connection.getOutputStream();
    }

    /**
     * Returns the register id, or throws IllegalArgumentException where it is out of range.
     */
    private static int check(int id, int count)
    {
        if (id < 0 || id >= count)
        {
            throw new IllegalArgumentException("No register " + id);
        }
        return id;
    }
}
