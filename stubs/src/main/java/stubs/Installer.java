package stubs;

import com.install4j.api.actions.InstallAction;
import com.install4j.api.beans.Bean;
import com.install4j.api.context.InstallationComponentSetup;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UninstallerContext;
import com.install4j.api.context.WizardContext;
import com.install4j.api.formcomponents.FormEnvironment;
import com.install4j.api.screens.Console;
import com.install4j.runtime.installer.helper.InstallerUtil;
import com.install4j.runtime.installer.helper.Script;
import com.install4j.runtime.installer.helper.console.ConsoleImpl;

import javax.swing.JTextArea;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the installer program that install4j's compiler generates, which cannot be had
 * here. It runs the project's installer actions and scripts, in the order given, on the real
 * install4j runtime, with one context that answers only the members that the project calls.
 * <p>
 * Arguments: {@code -c} console mode, {@code -q} unattended, {@code name=value} an installer
 * variable, {@code compiler:name=value} a compiler variable, anything else the class name of a bean.
 */
public final class Installer {

    private final Map<String, Object> variables = new HashMap<>();
    private final Map<String, String> compilerVariables = new HashMap<>();
    private final List<String> beans = new ArrayList<>();
    private final Map<String, Boolean> selectedComponents = new HashMap<>();
    private boolean console;
    private boolean unattended;
    private final Properties messages = new Properties();

    /**
     * The context handed to every bean; it is an InstallerContext and an UninstallerContext.
     */
    public final InstallerContext context = (InstallerContext) Proxy.newProxyInstance(
            Installer.class.getClassLoader(), new Class<?>[] {InstallerContext.class, UninstallerContext.class},
            (proxy, method, args) -> answer(method, args));

    public Installer(String... args) {
        for (String arg : args) {
            int equals = arg.indexOf('=');
            if ("-c".equals(arg)) {
                console = true;
            } else if ("-q".equals(arg)) {
                unattended = true;
            } else if (arg.startsWith("compiler:") && equals > 0) {
                compilerVariables.put(arg.substring("compiler:".length(), equals), arg.substring(equals + 1));
            } else if (equals > 0) {
                variables.put(arg.substring(0, equals), parse(arg.substring(equals + 1)));
            } else {
                beans.add(arg);
            }
        }
        // Tells install4j itself, so that Util.showErrorMessage prints to the console.
        InstallerUtil.setConsole(console);
    }

    public static void main(String[] args) throws Exception {
        Installer installer = new Installer(args);
        for (String bean : installer.beans) {
            installer.run(bean);
        }
    }

    /**
     * Runs one action or script on the context, prints its simple name and result, and returns it.
     */
    public Object run(String className) throws Exception {
        Class<?> type = Class.forName(className);
        Object result;
        if (Script.class.isAssignableFrom(type)) {
            result = evaluate((Script) type.getConstructor().newInstance());
        } else {
            InstallAction action = (InstallAction) type.getConstructor().newInstance();
            setProperties(action);
            action.init(context);
            result = action.install(context);
        }
        System.out.println(type.getSimpleName() + ": "
                + (result instanceof Object[] ? Arrays.toString((Object[]) result) : result));
        return result;
    }

    private Object evaluate(Script script) throws Exception {
        Method eval = Arrays.stream(script.getClass().getDeclaredMethods())
                .filter(method -> "eval".equals(method.getName())).findFirst().orElseThrow();
        Class<?>[] types = eval.getParameterTypes();
        List<Object> further = new ArrayList<>();
        for (int i = 2; i < types.length; i++) {
            if (Console.class == types[i]) {
                further.add(ConsoleImpl.getInstance());
            } else if (JTextArea.class == types[i]) {
                further.add(new JTextArea());
            } else if (FormEnvironment.class == types[i]) {
                further.add(null);
            } else {
                throw new UnsupportedOperationException(types[i].getName());
            }
        }
        return script.evaluate(context, (Bean) null, further.toArray());
    }

    /**
     * Bean properties come from installer variables of the same name.
     */
    private void setProperties(Object bean) throws Exception {
        for (Method setter : bean.getClass().getMethods()) {
            String name = setter.getName();
            if (name.startsWith("set") && name.length() > 3 && setter.getParameterCount() == 1) {
                Object value = variables.get(Character.toLowerCase(name.charAt(3)) + name.substring(4));
                Class<?> type = setter.getParameterTypes()[0];
                if (value != null && File.class == type) {
                    setter.invoke(bean, new File(value.toString()));
                } else if (type.isInstance(value)) {
                    setter.invoke(bean, value);
                }
            }
        }
    }

    /**
     * Members not listed here throw UnsupportedOperationException, whereas install4j's own context
     * implements every member of its interfaces.
     */
    private Object answer(Method method, Object[] args) throws IOException {
        switch (method.getName()) {
            case "getVariable":
                return variables.get(args[0]);
            case "setVariable":
                variables.put((String) args[0], args[1]);
                System.out.println("variable " + args[0] + " = "
                        + (args[1] instanceof byte[] ? "byte[" + ((byte[]) args[1]).length + "]" : args[1]));
                return null;
            case "getBooleanVariable":
                Object value = variables.get(args[0]);
                return Boolean.TRUE.equals(value) || "true".equals(value);
            case "getCompilerVariable":
                return compilerVariables.get(args[0]);
            case "getMessage":
                if (messages.isEmpty()) {
                    // Only the English message file is loaded, whatever language the installer
                    // would otherwise use.
                    try (Reader reader = new InputStreamReader(Installer.class.getResourceAsStream(
                            "/com/install4j/runtime/messages/messages_en.utf8"), StandardCharsets.UTF_8)) {
                        messages.load(reader);
                    }
                }
                return MessageFormat.format(messages.getProperty((String) args[0]),
                        args.length > 1 ? (Object[]) args[1] : new Object[0]);
            case "getApplicationName":
                return compilerVariables.get("sys.fullName");
            case "getContentDirectory":
                Object dir = variables.get("sys.installationDir");
                return dir == null ? null : new File(dir.toString());
            case "isUnattended":
                return unattended;
            case "isConsole":
                return console;
            case "getInstallationComponentById":
                return component((String) args[0]);
            case "getWizardContext":
                // Calls on this wizard context are only printed and return null; no wizard buttons
                // or screens are changed.
                return Proxy.newProxyInstance(Installer.class.getClassLoader(), new Class<?>[] {WizardContext.class},
                        (proxy, call, callArgs) -> {
                            System.out.println("wizard " + call.getName() + Arrays.toString(callArgs));
                            return null;
                        });
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }

    private InstallationComponentSetup component(String id) {
        return (InstallationComponentSetup) Proxy.newProxyInstance(Installer.class.getClassLoader(),
                new Class<?>[] {InstallationComponentSetup.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "setSelected":
                            selectedComponents.put(id, (Boolean) args[0]);
                            System.out.println("component " + id + " selected = " + args[0]);
                            return null;
                        case "isSelected":
                            return selectedComponents.getOrDefault(id, false);
                        default:
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
    }

    private static Object parse(String value) {
        if ("true".equals(value) || "false".equals(value)) {
            return Boolean.valueOf(value);
        }
        return value.matches("-?\\d+") ? Integer.valueOf(value) : value;
    }
}
