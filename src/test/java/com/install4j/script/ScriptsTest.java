/*
 * Tests install4j script classes named I4jScript_Internal_ plus a number by running them through
 * the stub Installer, either in this JVM with run or in a child JVM with start when console input
 * or output matters. Some tests first record earlier installations in the Preferences node at
 * /com/install4j/installations, under a key built from APPLICATION_ID. The scripts are then
 * expected to find those installation directories from that key. unregister deletes the key after
 * each test, so every test begins with no installation registered.
 */
package com.install4j.script;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.Installer;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScriptsTest {

    /**
     * The same ID goes into each i4jparams.conf and into the registry key name, which is what
     * links the registered directories to this application.
     */
    private static final String APPLICATION_ID = "9326-2394-1975-8342";

    @TempDir
    Path dir;

    private static Object run(int script, String... args) throws Exception {
        // Runs in this JVM and returns the script's result object unchanged: Boolean, File,
        // String[] or null.
        return new Installer(args).run("com.install4j.script.I4jScript_Internal_" + script);
    }

    /**
     * Runs a script in a stand-in installer process of its own, as a user starts it, since
     * install4j's console reads and writes the process's own standard streams. Returns what it
     * printed.
     */
    private static String start(String input, int script, String... args) throws Exception {
        // The child gets the same Preferences roots and class path as this JVM, so it sees entries
        // written by register and loads the same script classes.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                "-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"),
                "-Djava.util.prefs.systemRoot=" + System.getProperty("java.util.prefs.systemRoot"),
                "-cp", System.getProperty("java.class.path"), Installer.class.getName()));
        command.addAll(List.of(args));
        command.add("com.install4j.script.I4jScript_Internal_" + script);
        // Standard error is merged into the captured text, so messages the script prints to either
        // stream both end up in the returned string.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing the child's standard input after writing the input gives it end of stream, so a
        // console prompt that reads further does not wait forever.
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes());
        }
        // All output is read before waitFor; waiting first could block if the child filled the
        // pipe buffer.
        String printed = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return printed;
    }

    private static Preferences registry() {
        return Preferences.userRoot().node("/com/install4j/installations");
    }

    /**
     * Registers installations, each given as version:mediaSetId, in install4j's own registry.
     */
    private Path[] register(String... installations) throws Exception {
        Path[] dirs = new Path[installations.length];
        for (int i = 0; i < installations.length; i++) {
            String[] parts = installations[i].split(":");
            // For "2.2.0:106" this creates dir/2.2.0/.install4j, and getParent gives dir/2.2.0 as
            // the installation directory.
            dirs[i] = Files.createDirectories(dir.resolve(parts[0]).resolve(".install4j")).getParent();
            Files.writeString(dirs[i].resolve(".install4j").resolve("i4jparams.conf"),
                    "<config><general applicationId=\"" + APPLICATION_ID + "\" applicationVersion=\""
                            + parts[0] + "\" mediaSetId=\"" + parts[1] + "\"/></config>");
        }
        // The directories are joined with ";" into a single value, in the order they were given.
        registry().put("allinstdirs" + APPLICATION_ID, String.join(";", Arrays.stream(dirs)
                .map(Path::toString).toArray(String[]::new)));
        // Flushed so that a child JVM started afterwards by start reads the new entry.
        registry().flush();
        return dirs;
    }

    @AfterEach
    void unregister() {
        registry().remove("allinstdirs" + APPLICATION_ID);
    }

    @Test
    void directoryOfTheRegistered21Installation() throws Exception {
        // With nothing registered the script gives null; with both 2.2.0 and 2.1.4 registered it
        // gives the 2.1.4 directory, the second one.
        assertNull(run(362));
        Path[] dirs = register("2.2.0:106", "2.1.4:106");
        assertEquals(dirs[1].toFile(), run(362));
    }

    @Test
    void launcherPathOfEachInstallation() throws Exception {
        Path[] dirs = register("2.1.4:26", "2.2.0:106");
        Files.writeString(dirs[1].resolve(".install4j").resolve("install.prop"), "launcher0=/opt/pc2/pc2\n");
        // The first directory has no install.prop and gives PriceChecker2.exe inside it; the
        // second gives the launcher0 value written to its install.prop.
        assertArrayEquals(new String[] {dirs[0].resolve("PriceChecker2.exe").toString(), "/opt/pc2/pc2"},
                (String[]) run(363));
    }

    @Test
    void defaultDataDirectoryIsRefusedWhile21IsRegistered() throws Exception {
        String home = dir.toString();
        String oldDefault = "datadir=" + home + File.separator + ".pricechecker2";
        // The default data directory is accepted before any installation is registered.
        assertEquals(true, run(374, "-c", "sys.userHome=" + home, oldDefault));
        register("2.1.4:106");
        // Run in a child JVM because, in console mode, the refusal message is printed by the
        // runtime, and the test must capture it along with the printed result.
        String printed = start("", 374, "-c", "sys.userHome=" + home, oldDefault);
        assertTrue(printed.contains("2.1.X is installed"));
        assertTrue(printed.endsWith("I4jScript_Internal_374: false\n"));
        // A data directory other than the default is accepted even while 2.1.4 is registered.
        assertEquals(true, run(374, "-c", "sys.userHome=" + home, "datadir=" + home + File.separator + "data"));
    }

    @Test
    void fullInstallOrUpdate() throws Exception {
        assertEquals(true, run(364));
        // An update gives false unless the compiler variable forceFullInstall is TRUE.
        assertEquals(false, run(364, "sys.confirmedUpdateInstallation=true"));
        assertEquals(true, run(364, "sys.confirmedUpdateInstallation=true", "compiler:forceFullInstall=TRUE"));
        assertEquals(true, run(367, "isFullInstall=true"));
        assertEquals(false, run(378, "isFullInstall=false"));
        assertEquals(true, run(373));
        assertEquals(false, run(376, "sys.confirmedUpdateInstallation=true"));
    }

    @Test
    void baseComponentIsSelectedOnAFullInstall() throws Exception {
        for (boolean fullInstall : new boolean[] {true, false}) {
            Installer installer = new Installer("isFullInstall=" + fullInstall);
            assertEquals(true, installer.run(I4jScript_Internal_377.class.getName()));
            // The stub records each setSelected call, so this reads back what script 377 chose for
            // the base component.
            assertEquals(fullInstall, installer.context.getInstallationComponentById("base").isSelected());
        }
    }

    @Test
    void consolePromptsFollowTheAnswer() throws Exception {
        String name = "compiler:sys.fullName=Price Checker 2";
        // An empty line gives true for script 366 and "c" gives false; for script 388, "y" gives
        // true and "n" gives false.
        assertTrue(start("\n", 366, "-c", name).endsWith("I4jScript_Internal_366: true\n"));
        assertTrue(start("c\n", 366, "-c", name).endsWith("I4jScript_Internal_366: false\n"));
        assertTrue(start("y\n", 388, "-c", name).endsWith("I4jScript_Internal_388: true\n"));
        assertTrue(start("n\n", 388, "-c", name).endsWith("I4jScript_Internal_388: false\n"));
    }

    @Test
    void paths() throws Exception {
        assertEquals(dir + File.separator + ".pricechecker2.2", run(372, "sys.userHome=" + dir));
        String content = "sys.installationDir=" + dir;
        // Script 379 is false until a lib folder exists in the installation directory.
        assertEquals(false, run(379, content));
        Files.createDirectory(dir.resolve("lib"));
        assertEquals(true, run(379, content));
        assertEquals(true, run(382, content));
        assertEquals(true, run(383, content));
        // Script 380 becomes true only once both out.log and a cache folder exist in the data
        // directory.
        assertEquals(false, run(380, "datadir=" + dir));
        Files.createFile(dir.resolve("out.log"));
        Files.createDirectory(dir.resolve("cache"));
        assertEquals(true, run(380, "datadir=" + dir));
        assertEquals(true, run(381, "datadir=" + dir));
    }

    @Test
    void otherConditions() throws Exception {
        assertEquals(false, run(368));
        assertEquals(true, run(368, "pc21dir=" + dir));
        assertEquals(true, run(371));
        assertEquals(false, run(371, "sys.responseFile=" + dir));
        assertEquals(true, run(384));
        assertEquals(false, run(384, "sys.programGroupDisabled=true"));
        assertEquals(true, run(385, "createDesktopLinkAction=true"));
        assertEquals(true, run(386, "executeLauncherAction=true"));
        // The same variable gives false once -q makes the install unattended.
        assertEquals(false, run(386, "-q", "executeLauncherAction=true"));
        assertEquals(true, run(400, "updaterComment=fixes"));
        assertEquals(false, run(400, "updaterComment="));
        assertEquals(false, run(401));
    }

    @Test
    void uninstaller() throws Exception {
        assertEquals(true, run(387));
        // With -c, script 387 gives false; without it, true.
        assertEquals(false, run(387, "-c"));
        assertEquals(true, run(390, "removeSettings=1"));
        assertEquals(false, run(390, "removeSettings=0"));
    }

    @Test
    void nextAndCancelAreHidden() throws Exception {
        // The stub's wizard context prints each call it gets, so the printed text shows which
        // buttons the script changed.
        String printed = start("", 402);
        assertTrue(printed.contains("setNextButtonVisible[false]"));
        assertTrue(printed.contains("setCancelButtonVisible[false]"));
        assertFalse(printed.contains("setBackButtonVisible"));
    }
}
