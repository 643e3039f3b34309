/*
 * Runs pc2cmd's main method with standard output captured, and checks that it prints the install
 * ID stored beforehand, the same on each start.
 */
package install4j.com.ixnotec.pricechecker2.cli;

import com.ixnotec.pricechecker2.a.a.InstallId;
import com.ixnotec.pricechecker2.license.securetoken.Hardware;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CommandLineLauncherTest {

    private static String start() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on, so println reaches the buffer right away; System.out is restored in the
        // finally block even if main throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            CommandLineLauncher.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The trim removes the line break that println adds.
        return buffer.toString().trim();
    }

    @Test
    void pc2cmdPrintsTheStoredInstallIdOnEveryStart() {
        Hardware.reset();
        String installId = InstallId.getOrCreateId(true);
        assertEquals(installId, start());
        assertEquals(installId, start());
    }
}
