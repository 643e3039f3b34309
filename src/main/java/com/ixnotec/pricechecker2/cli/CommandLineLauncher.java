package com.ixnotec.pricechecker2.cli;

import com.ixnotec.pricechecker2.a.a.InstallId;

/**
 * The pc2cmd command, started by the install4j launcher: prints the install ID that the installer
 * stored.
 */
public final class CommandLineLauncher {
    private CommandLineLauncher() {
    }

    public static void main(String[] args) {
        System.out.println(InstallId.getOrCreateId(false));
    }
}
