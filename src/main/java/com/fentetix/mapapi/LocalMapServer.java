/*
 * Starts a local HTTP server that answers map tile requests from offline data on external storage.
 * The constructor acts only when storage is mounted: it picks the first free port above 1024,
 * unpacks any new or newer city data files in the app folder, then starts a ServerThread on that
 * port. stop closes the server socket to end the accept loop. tilePattern is shared with
 * TileRequestHandler to recognize tile URIs.
 */
package com.fentetix.mapapi;

import android.os.Environment;

import com.evrovan.map.mobile.storage.TileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.regex.Pattern;

final class LocalMapServer {

    ServerThread serverThread;
    /**
     * Stays -1 when storage is not mounted or no free port was found.
     */
    public int port = -1;

    public LocalMapServer() {
        // Uses a fixed default folder name under the storage root.
        this("SogouMap");
    }

    private LocalMapServer(String appName) {
        String storageDir = getStorageDir();
        if (storageDir != null) {
            findFreePort();

            String rootPath = storageDir + "/" + appName;
            unpackTiles(rootPath);

            try {
                serverThread = new ServerThread(port);
                // A non-daemon server thread keeps the process alive and runs until stop closes
                // its socket.
                serverThread.setDaemon(false);
                serverThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static void unpackTiles(String rootPath) {
        // offlinemap.cfg maps each city name to the data version last unpacked successfully. It is
        // created empty on first run so the load step always has a file to read.
        File configFile = new File(rootPath + "/offlinemap.cfg");
        configFile.getParentFile().mkdir();
        Properties properties = new Properties();
        try {
            if (!configFile.exists())
                configFile.createNewFile();
            FileInputStream in = new FileInputStream(configFile);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // TileManager is pointed at the MapData folder before any file is checked or unpacked.
        TileManager.init(rootPath + "/MapData");

        File appFolder = new File(rootPath);
        File[] fileList = appFolder.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            File file = fileList[i];
            if (file.isFile() && TileManager.checkCityFile(file.getAbsolutePath())) {
                String version = TileManager.getVersionFromCityFile(file.getAbsolutePath());
                String city = new String(TileManager.getCityNameFromCityFile(file.getAbsolutePath()));
                boolean needUnpacking;

                if (!properties.containsKey(city))
                    needUnpacking = true;
                else {
                    String oldVersion = properties.get(city).toString();
                    // Versions are compared as strings, so a file is unpacked only when its
                    // version sorts after the recorded one. For example, 1.3 after 1.2 is
                    // unpacked, and an equal version is skipped.
                    needUnpacking = version.compareTo(oldVersion) > 0;
                }
                if (needUnpacking) {
                    boolean unpack = TileManager.unPack(file.getAbsolutePath(), file.getAbsolutePath());
                    System.out.println("unPack:" + unpack + ";" + file.getAbsolutePath());
                    // Only a successful unpack records the version, so a city that failed is tried
                    // again on the next start.
                    if (unpack)
                        properties.put(city, version);
                }
            }
        }

        try {
            // The whole property set is rewritten, which keeps the entries for cities whose files
            // were not touched.
            FileOutputStream out = new FileOutputStream(configFile);
            try {
                properties.store(out, null);
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests a port by binding and immediately closing a ServerSocket; any failure to bind counts
     * as busy.
     */
    private static boolean isPortFree(int port) {
        ServerSocket socket = null;
        try {
            socket = new ServerSocket(port);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (socket != null)
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    private void findFreePort() {
        // Scans upward from 1025 and keeps the first port that binds. If none does, port keeps its
        // earlier value.
        for (int candidatePort = 1024 + 1; candidatePort <= 65535; candidatePort++) {
            if (isPortFree(candidatePort)) {
                port = candidatePort;
                System.out.println("use port:" + port);
                return;
            }
        }
        System.out.println("no avaliable port");
    }

    private static String getStorageDir() {
        String dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            dir = Environment.getExternalStorageDirectory().toString();
        return dir;
    }

    public final void stop() {
        if (serverThread != null) {
            System.out.println("MapResourceServer stop");
            try {
                // Closing the socket makes the blocked accept in ServerThread throw, which ends
                // its loop.
                serverThread.serverSocket.close();
                System.out.println("serversocket close");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has six groups, of which TileRequestHandler reads the first, fourth and fifth as numbers.
     * The extension must be upper-case GIF, JPG or PNG.
     */
    static Pattern tilePattern = Pattern.compile("^/seamless1/0/188/(\\d+)/(\\d+)/(\\d+)/(\\d+)_(\\d+)\\.(GIF|JPG|PNG)$");

}
