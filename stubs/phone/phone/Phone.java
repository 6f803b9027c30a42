// The start: runs the app on the phone (Robolectric) and reads commands from standard input, one a line.
package phone;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs Session as a JUnit test under Robolectric with native graphics and exits with 0 only if it
 * passes. Session launches a Device and prints its screen. It then runs one command for each line
 * of standard input, echoing the line after "> " and reporting any exception after "! ". It
 * reprints the screen after each command and stops at the end of input, on quit, or when the
 * device has no top activity.
 */
public class Phone {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
        @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            Device device = new Device().launch();
            System.out.print(device.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                String[] words = line.trim().split("\\s+", 3);
                System.out.println("> " + line.trim());
                try {
                    switch (words[0]) {
                        case "quit": return;
                        case "screen": break;
                        case "tap": device.tap(line.trim().substring(4).trim()); break;
                        case "hold": {
                            String held = line.trim().substring(5).trim();
                            int last = held.lastIndexOf(' ');
                            device.hold(held.substring(0, last).trim(), Double.parseDouble(held.substring(last + 1)));
                            break;
                        }
                        case "swipe": device.swipe(words[1]); break;
                        case "picture": device.picture(line.trim().substring(7).trim()); break;
                        case "type": device.type(words[1], words.length > 2 ? words[2] : ""); break;
                        case "back": device.back(); break;
                        case "wait": device.waitFor(Double.parseDouble(words[1])); break;
                        case "shot": device.shot(words[1]); break;
                        case "say": device.say(line.trim().substring(3).trim()); break;
                        case "start": device.start(intent(line.trim().split("\\s+")), -1); device.settle(); break;
                        case "": continue;
                        default: System.out.println("commands: screen, tap, hold, swipe, picture, type, back, wait, shot, say, start, quit");
                    }
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                if (device.top() == null) return;
                System.out.print(device.screen());
            }
        }

        /** start <Activity> [name=text | name:i=number | name:b=true|false …] */
        private static Intent intent(String[] words) {
            String name = words[1].contains(".") ? words[1] : "com.xy.NetKao.activity." + words[1];
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            for (int i = 2; i < words.length; i++) {
                String key = words[i].substring(0, words[i].indexOf('='));
                String value = words[i].substring(words[i].indexOf('=') + 1);
                if (key.endsWith(":i")) intent.putExtra(key.substring(0, key.length() - 2), Integer.parseInt(value));
                else if (key.endsWith(":b")) intent.putExtra(key.substring(0, key.length() - 2), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
            return intent;
        }
    }
}
