"""Unpacks the AAR dependencies, compiles the resources with aapt and writes the R classes.

Run by Maven in generate-sources from the project directory: python3 build/aapt.py <framework-res.apk>
"""
import glob, os, re, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
TARGET = "target"
UNPACKED = os.path.join(TARGET, "aar")
GEN = os.path.join(TARGET, "generated-sources", "r")
OUT = os.path.join(TARGET, "aapt")


def unpack(aar_dir, classes_dir, skip=()):
    """Unzips each AAR once and puts the classes of its jars into classes_dir; returns the unpacked dirs."""
    dirs = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        folder = os.path.join(UNPACKED, name)
        if not os.path.isdir(folder):
            zipfile.ZipFile(aar).extractall(folder)
            fix_xml(os.path.join(folder, "res"))
        jars = [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar"))
        for jar in filter(os.path.isfile, jars):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if n.endswith(".class") and "META-INF" not in n
                                           and n != "module-info.class"])
        dirs.append(folder)
    return dirs


def fix_xml(res):
    """Rewrites what aapt from Android 10 does not read in newer AAR resources."""
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r"<id name=", '<item type="id" name=', text)
        new = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), new)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def package_of(folder):
    with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def symbols(path):
    table = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(" ", 3)
            if len(parts) == 4:
                table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, entries):
    types = {}
    for (kind, name), (java_type, value) in sorted(entries.items()):
        if value.startswith("{"):
            value = value.replace(" ", "")
        types.setdefault(kind, []).append(f"    public static {java_type} {name} = {value};")
    body = "".join(f"  public static final class {kind} {{\n" + "\n".join(lines) + "\n  }\n" for kind, lines in types.items())
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


main_aars = unpack(os.path.join(TARGET, "aars"), os.path.join(TARGET, "classes"))
unpack(os.path.join(TARGET, "test-aars"), os.path.join(TARGET, "test-classes"),
       skip={os.path.basename(d) for d in main_aars})
res_dirs = [d + "/res" for d in main_aars if os.path.isdir(d + "/res")]
os.makedirs(GEN, exist_ok=True)
os.makedirs(OUT, exist_ok=True)
command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    command += ["-S", res]
command += ["-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", OUT, "-F", os.path.join(OUT, "resources.ap_")]
subprocess.run(command, check=True)

app = symbols(os.path.join(OUT, "R.txt"))
libraries = {}
for folder in main_aars:
    r_txt = os.path.join(folder, "R.txt")
    if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
        entries = libraries.setdefault(package_of(folder), {})
        entries.update({key: app[key] for key in symbols(r_txt) if key in app})
for package, entries in libraries.items():
    if package != "com.xy.NetKao":
        write_r(package, entries)

classes = os.path.abspath(os.path.join(TARGET, "classes"))
with open(os.path.join(TARGET, "cp.txt"), encoding="utf-8") as f:
    classpath = [p for p in f.read().strip().split(os.pathsep) if not p.endswith(".aar") and p != classes]
with open(os.path.join(TARGET, "cp.txt"), "w", encoding="utf-8") as f:
    f.write(os.pathsep.join(classpath + [classes]))
