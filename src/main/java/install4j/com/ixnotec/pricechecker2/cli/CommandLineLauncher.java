/*
 * Entry point that sets two system properties, builds a fixed property table and passes it with
 * the unchanged command-line arguments to UnixLauncher.start, which is given this class's own
 * name.
 */
package install4j.com.ixnotec.pricechecker2.cli;

import com.install4j.runtime.launcher.UnixLauncher;

import java.util.Properties;

public final class CommandLineLauncher {
    private CommandLineLauncher() {
    }

    public static void main(String[] args) {
        // These are set before start is called so they are already in place while the launcher
        // runs.
        System.setProperty("install4j.launcherId", "2973");
        System.setProperty("install4j.swt", "false");
        UnixLauncher.start("com.ixnotec.pricechecker2.cli.CommandLineLauncher", "launch", "ee4d5407", getProperties(), args);
    }

    /**
     * Builds a new table on each call.
     */
    private static Properties getProperties() {
        Properties properties = new Properties();
        properties.setProperty("10005", "0");
        properties.setProperty("10011", "1");
        properties.setProperty("102", "0");
        properties.setProperty("104", "0");
        properties.setProperty("106", "1");
        properties.setProperty("125", "0");
        properties.setProperty("148", "0");
        properties.setProperty("158", "0");
        properties.setProperty("162", "0");
        properties.setProperty("164", "1");
        properties.setProperty("executablePath", "pc2cmd");
        return properties;
    }
}
