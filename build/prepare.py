#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Unpacks the classes of every AAR that Maven copied to target/aar onto the class path
   (target/classes; test-only AARs into target/test-classes).
2. Copies each AAR's res/ to target/aar-res/<aar>, rewritten so that Debian's aapt (API 29) links it.
3. Runs aapt: the R classes of the app's packages and of every AAR into target/generated-sources/r,
   and the resource APK target/resources.ap_ that Robolectric loads.
4. Copies src/main/java, less the paths listed in build/not-compiled.txt, to
   target/generated-sources/app, the source root that Kotlin and javac compile.
5. Writes Robolectric's test_config.properties.
6. Makes the app's assets (target/assets, linked by aapt): src/main/assets, and the bundle of the
   guide that a standalone build ships (guides/{standalone_product_identifier}.zip), made from the
   seed data (stubs/server-data.json) as the replacement server makes its bundles.
"""
import glob, json, os, re, shutil, sqlite3, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
AAR_RES = os.path.join(TARGET, "aar-res")
CLASSES = os.path.join(TARGET, "classes")
TEST_CLASSES = os.path.join(TARGET, "test-classes")
R_DIR = os.path.join(TARGET, "generated-sources", "r")
APP_DIR = os.path.join(TARGET, "generated-sources", "app")
SRC = os.path.join(ROOT, "src", "main", "java")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
BUILT_ASSETS = os.path.join(TARGET, "assets")
SEED_DATA = os.path.join(ROOT, "stubs", "server-data.json")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NOT_COMPILED = os.path.join(ROOT, "build", "not-compiled.txt")
# AARs that only the tests use (brought in by Robolectric).
TEST_AARS = ("monitor-", "espresso-idling-resource-")
# R packages the app's own code names besides the manifest package.
OWN_R_PACKAGES = ["com.sydato.ui", "com.sydato.attendees", "com.sydato.survey", "com.sydato.chat",
                  "com.sydato.chameleon", "com.sydato.models", "com.sydato.common", "com.sydato.rest",
                  "com.sydato.materialscroller", "com.sydato.persistence", "com.sydato.util",
                  "com.sydato.android.mapview"]


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True,
                         check=True).stdout
    return set(re.findall(r"android:attr/(\w+)", out))


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with z.open(name) as jar, zipfile.ZipFile(jar) as inner:
                    for entry in inner.namelist():
                        if entry.endswith(".class") or entry.endswith(".kotlin_module"):
                            inner.extract(entry, dest)


def rewrite_values(text, fw_attrs, macros):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>", "", text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)

    def item(m):
        return "" if m.group(1) not in fw_attrs else m.group(0)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*?(?:/>|>.*?</item>)", item, text, flags=re.S)

    local = []

    def styleable(m):
        seen, parts = set(), []
        for a in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            s = a.group(0)
            name = re.search(r"name=\"([^\"]+)\"", s).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:") and name[8:] not in fw_attrs:
                local_name = "android_" + name[8:]
                fmt = re.search(r"format=\"([^\"]+)\"", s)
                local.append((local_name, fmt.group(1) if fmt else "color"))
                s = '<attr name="%s"/>' % local_name
            parts.append(s)
        return m.group(1) + "\n".join(parts) + m.group(3)
    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)", styleable, text,
                  flags=re.S)
    if local:
        decl = "".join('<attr name="%s" format="%s"/>' % (n, f) for n, f in dict(local).items()
                       if not re.search(r"<attr\s+name=\"%s\"\s+format" % n, text))
        text = text.replace("</resources>", decl + "</resources>", 1)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    return text


def copy_res(aar, dest, fw_attrs):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return False
        macros = {}
        for n in names:
            if n.startswith("res/values") and n.endswith(".xml"):
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>",
                                     z.read(n).decode("utf-8")):
                    macros[m.group(1)] = m.group(2).strip()
        for n in names:
            folder = n.split("/")[1]
            v = re.search(r"-v(\d+)(?:-|$)", folder)
            if v and int(v.group(1)) >= 30:
                continue
            data = z.read(n)
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if n.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = rewrite_values(text, fw_attrs, macros)
                else:
                    text = text.replace('"@id/', '"@+id/')
                    for name, value in macros.items():
                        text = text.replace("@macro/" + name, value)
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
        return True


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        m = re.search(r"package=\"([^\"]+)\"", z.read("AndroidManifest.xml").decode("utf-8"))
        return m.group(1) if m else None


def prepare_aars():
    aars = sorted(f for f in os.listdir(AAR_DIR) if f.endswith(".aar"))
    listing = "\n".join(aars)
    classes_stamp = os.path.join(CLASSES, ".aars")
    if not (os.path.exists(classes_stamp) and open(classes_stamp).read() == listing):
        for f in aars:
            unpack_classes(os.path.join(AAR_DIR, f),
                           TEST_CLASSES if f.startswith(TEST_AARS) else CLASSES)
        with open(classes_stamp, "w") as s:
            s.write(listing)
    res_stamp = os.path.join(AAR_RES, ".done")
    if not (os.path.exists(res_stamp) and open(res_stamp).read() == listing):
        shutil.rmtree(AAR_RES, ignore_errors=True)
        os.makedirs(AAR_RES)
        fw_attrs = framework_attrs()
        for f in aars:
            copy_res(os.path.join(AAR_DIR, f), os.path.join(AAR_RES, f[:-4]), fw_attrs)
        with open(res_stamp, "w") as s:
            s.write(listing)
    return aars


def run_aapt(aars):
    packages = []
    res_args = ["-S", RES]
    for f in aars:
        if f.startswith(TEST_AARS):
            continue
        path = os.path.join(AAR_DIR, f)
        pkg = aar_package(path)
        res = os.path.join(AAR_RES, f[:-4], "res")
        if os.path.isdir(res):
            res_args += ["-S", res]
            if pkg and pkg not in packages:
                packages.append(pkg)
    packages += [p for p in OWN_R_PACKAGES if p not in packages]
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    res_args += ["-A", make_assets()]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST] + res_args + ["-I", FRAMEWORK, "-J", R_DIR,
                                          "-F", os.path.join(TARGET, "resources.ap_"),
                                          "--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("aapt failed")


def make_assets():
    shutil.rmtree(BUILT_ASSETS, ignore_errors=True)
    if os.path.isdir(ASSETS):
        shutil.copytree(ASSETS, BUILT_ASSETS)
    else:
        os.makedirs(BUILT_ASSETS)
    standalone = set()
    for path in glob.glob(os.path.join(RES, "values*", "*.xml")):
        standalone.update(re.findall(r'<string name="standalone_product_identifier">([^<]+)</string>',
                                     open(path, encoding="utf-8").read()))
    data = json.load(open(SEED_DATA, encoding="utf-8"))
    for guide in data["guides"]:
        if guide["product_identifier"] in standalone:
            write_bundle(data, guide, os.path.join(BUILT_ASSETS, "guides", guide["product_identifier"] + ".zip"))
    return BUILT_ASSETS


def write_bundle(data, guide, path):
    # As the server's GuideBundles: guide.db on the schema of the guide's database version, with
    # its rows and that version as user_version, and manifest.json.
    bundle = guide["bundle"]
    version = bundle["db_version"]
    with tempfile.TemporaryDirectory() as tmp:
        db_path = os.path.join(tmp, "guide.db")
        db = sqlite3.connect(db_path)
        db.execute("CREATE TABLE android_metadata (locale TEXT)")
        db.execute("INSERT INTO android_metadata VALUES ('en_US')")
        for statement in data["bundle_schemas"][str(version)]:
            db.execute(statement)
        for table, rows in bundle["tables"].items():
            for row in rows:
                columns = list(row)
                values = [int(v) if isinstance(v, bool) else v for v in row.values()]
                db.execute("INSERT INTO %s (%s) VALUES (%s)" % (table, ", ".join(columns), ", ".join("?" * len(columns))),
                           values)
        db.execute("PRAGMA user_version = %d" % version)
        db.commit()
        db.close()
        manifest = {"bundleVersion": bundle["bundle_version"], "guideVersion": bundle["guide_version"],
                    "minAppVersion": bundle.get("min_app_version", 0), "schemaVersion": version,
                    "files": {"guide.db": float(bundle["published"])}}
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with zipfile.ZipFile(path, "w", zipfile.ZIP_DEFLATED) as z:
            z.write(db_path, "guide.db")
            z.writestr("manifest.json", json.dumps(manifest, separators=(",", ":")))


def clear_kapt():
    # kapt (pom.xml) makes the Hilt and Dagger classes anew on each build. The classes compiled
    # from an earlier build's generated sources are removed from target/classes first (Hilt would
    # read an old root there as already processed), then those sources, stubs and classes.
    generated = os.path.join(TARGET, "generated-sources", "kapt", "compile")
    for dirpath, dirnames, filenames in os.walk(generated):
        rel_dir = os.path.relpath(dirpath, generated)
        for name in filenames:
            if name.endswith(".java"):
                base = os.path.join(CLASSES, rel_dir, name[:-5])
                for compiled in [base + ".class"] + glob.glob(glob.escape(base) + "$*.class"):
                    if os.path.exists(compiled):
                        os.remove(compiled)
    for folder in ("generated-sources/kapt", "generated-sources/kaptKotlin", "kaptStubs", "kapt-classes"):
        shutil.rmtree(os.path.join(TARGET, folder), ignore_errors=True)


def copy_sources():
    skip = []
    if os.path.exists(NOT_COMPILED):
        for line in open(NOT_COMPILED):
            line = line.strip()
            if line.startswith("#- "):
                # Commented section: tree copies of classes the Hilt/Dagger processors make.
                skip.append(line[3:].strip().rstrip("/"))
            elif line and not line.startswith("#"):
                skip.append(line.rstrip("/"))
    skip = set(skip)
    shutil.rmtree(APP_DIR, ignore_errors=True)
    for dirpath, dirnames, filenames in os.walk(SRC):
        rel_dir = os.path.relpath(dirpath, SRC)
        rel_dir = "" if rel_dir == "." else rel_dir
        dirnames[:] = [d for d in dirnames if os.path.join(rel_dir, d) not in skip]
        for name in filenames:
            rel = os.path.join(rel_dir, name)
            if rel in skip:
                continue
            out = os.path.join(APP_DIR, rel)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(os.path.join(SRC, rel), out)


def write_test_config():
    package = re.search(r"package=\"([^\"]+)\"", open(MANIFEST).read()).group(1)
    folder = os.path.join(TEST_CLASSES, "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % package)


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(TEST_CLASSES, exist_ok=True)
    run_aapt(prepare_aars())
    clear_kapt()
    copy_sources()
    write_test_config()
