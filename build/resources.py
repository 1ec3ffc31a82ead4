#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aar,
puts their classes on the class path (target/aar-classes, copied into target/classes), makes their resources readable
by Debian's aapt (which predates aapt2's <id>/<macro> tags and knows the framework of
API 29 only), runs aapt over the app's and the libraries' resources, and writes
R.java for the app package and each library package, plus the resource package and
test_config.properties that Robolectric reads."""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

FW = '/usr/share/android-framework-res/framework-res.apk'
base = sys.argv[1] if len(sys.argv) > 1 else '.'
os.chdir(base)
T = 'target'
aars = sorted(glob.glob(T + '/aar/*.aar'))
classes = T + '/aar-classes'
shutil.rmtree(classes, ignore_errors=True)
os.makedirs(classes)

# framework attributes and resources that aapt knows
dump = subprocess.run(['aapt', 'd', 'resources', FW], capture_output=True, text=True).stdout
fw_res = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', dump))
fw_attrs = {r[5:] for r in fw_res if r.startswith('attr/')}

ID_RE = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>[^<]*</id>)')
MACRO_RE = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
ATTR_USE_RE = re.compile(r'\s+android:(\w+)="[^"]*"')
ITEM_RE = re.compile(r'<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', re.S)
STYLEABLE_ATTR_RE = re.compile(r'<attr\b[^>]*?\bname="android:(\w+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
FW_REF_RE = re.compile(r'[@?]android:(?:attr/)?((?:\w+/)?\w+)')

def api(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0

def unknown_ref(text):
    for m in FW_REF_RE.finditer(text):
        r = m.group(1)
        if '/' not in r:
            r = 'attr/' + r
        if r not in fw_res:
            return True
    return False

def fix_values(text, macros):
    text = ID_RE.sub(r'<item type="id" name="\1"/>', text)
    text = MACRO_RE.sub('', text)
    text = re.sub(r'<dimen\s+name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = ITEM_RE.sub(lambda m: '' if m.group(1) not in fw_attrs or unknown_ref(m.group(0)) else m.group(0), text)
    text = STYLEABLE_ATTR_RE.sub(lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in fw_attrs else '', text)
    # an attribute named twice in one declare-styleable
    def dedupe(m):
        seen, out = set(), []
        for part in re.split(r'(<attr\b[^>]*?(?:/>|>.*?</attr>))', m.group(0), flags=re.S):
            n = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', part)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            out.append(part)
        return ''.join(out)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text

def fix_xml(text):
    return ATTR_USE_RE.sub(lambda m: m.group(0) if m.group(1) in fw_attrs else '', text)

lib_pkgs = []
res_dirs = []
macros = {}
lib_root = T + '/aar-unpacked'
shutil.rmtree(lib_root, ignore_errors=True)
for a in aars:
    name = os.path.basename(a)[:-4]
    d = os.path.join(lib_root, name)
    with zipfile.ZipFile(a) as z:
        z.extractall(d)
    for jar in [os.path.join(d, 'classes.jar')] + glob.glob(d + '/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if not info.filename.startswith('META-INF/') or info.filename.startswith('META-INF/services/') or info.filename.endswith('.kotlin_module'):
                        z.extract(info, classes)
    man = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', man).group(1)
    lib_pkgs.append((name, pkg))
    r = os.path.join(d, 'res')
    if os.path.isdir(r) and os.listdir(r):
        res_dirs.append(r)
        for f in glob.glob(r + '/values*/*.xml'):
            for m in MACRO_RE.finditer(open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

# target/classes starts afresh, so that no class of a file that has left the build set stays
shutil.rmtree(T + '/classes', ignore_errors=True)
shutil.copytree(classes, T + '/classes')

# Kotlin's incremental build (pom.xml) sees changed sources but not a changed class path: with
# another pom.xml than the last build's, its caches and classes go and the Kotlin is built afresh
pom = open('pom.xml', 'rb').read()
if not os.path.exists(T + '/kotlin-ic.pom') or open(T + '/kotlin-ic.pom', 'rb').read() != pom:
    shutil.rmtree(T + '/kotlin-ic', ignore_errors=True)
    shutil.rmtree(T + '/kotlin-classes', ignore_errors=True)
    open(T + '/kotlin-ic.pom', 'wb').write(pom)

def expand(text):
    for _ in range(5):
        text2 = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if text2 == text:
            break
        text = text2
    return text

for r in res_dirs:
    # aapt wants an id that a layout names by @id/ defined before; aapt2 did not
    ids = set()
    for f in glob.glob(r + '/*/*.xml'):
        ids.update(re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()))
    os.makedirs(r + '/values', exist_ok=True)
    with open(r + '/values/aapt_ids.xml', 'w', encoding='utf-8') as f:
        f.write('<resources>\n' + ''.join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')
    for sub in os.listdir(r):
        p = os.path.join(r, sub)
        if api(sub) > 29:
            shutil.rmtree(p)
            continue
        for f in glob.glob(p + '/*.xml'):
            text = open(f, encoding='utf-8').read()
            text = expand(text)
            text = fix_values(text, macros) if sub.startswith('values') else fix_xml(text)
            open(f, 'w', encoding='utf-8').write(text)

app_res = 'src/main/res'
gen = T + '/generated-sources/aapt'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml']
if os.path.isdir(app_res):
    cmd += ['-S', app_res]
for r in res_dirs:
    cmd += ['-S', r]
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
cmd += ['-I', FW, '-J', gen, '-F', T + '/app.ap_']
p = subprocess.run(cmd, capture_output=True, text=True)
if p.returncode != 0:
    sys.stderr.write(p.stdout + p.stderr)
    sys.exit('aapt failed')
rjava = glob.glob(gen + '/**/R.java', recursive=True)[0]
rtext = open(rjava, encoding='utf-8').read()
rtext = re.sub(r'/\*.*?\*/\s*', '', rtext, flags=re.S)
# every field of R by type: name -> declaration
fields = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', rtext, re.S):
    fields[m.group(1)] = dict((d.group(2), d.group(1).strip()) for d in re.finditer(
        r'(public static final int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]*);)', m.group(2)))

# a styleable's framework attributes newer than aapt's framework (android:lStar ...) come back
# from the libraries' R.txt, with their ids there, so that the code that reads them finds them
sty = fields.get('styleable', {})
for name, pkg in lib_pkgs:
    rtxt = os.path.join(lib_root, name, 'R.txt')
    if not os.path.exists(rtxt):
        continue
    lines = open(rtxt, encoding='utf-8').read()
    arrays = dict((m.group(1), m.group(2).replace(',', ' ').split()) for m in re.finditer(r'int\[\] styleable (\w+) \{([^}]*)\}', lines))
    for m in re.finditer(r'int styleable ((\w+)_android_(\w+)) (\d+)', lines):
        field, s, attr, i = m.group(1), m.group(2), m.group(3), int(m.group(4))
        if field in sty or s not in sty or attr in fw_attrs or s not in arrays:
            continue
        ids = re.findall(r'0x[0-9a-f]+', sty[s])
        named = sorted((int(re.search(r'= (\d+);', sty[n]).group(1)), n) for n in sty
                       if n.startswith(s + '_') and not sty[n].startswith('public static final int[]'))
        entries = sorted([(int(ids[k], 16), n) for k, n in named if k < len(ids)] + [(int(arrays[s][i], 16), field)])
        sty[s] = 'public static final int[] %s = { %s };' % (s, ', '.join('0x%08x' % e[0] for e in entries))
        for k, (_, n) in enumerate(entries):
            sty[n] = 'public static final int %s = %d;' % (n, k)

def r_class(pkg, wanted=None):
    out = ['package %s;' % pkg, '', 'public final class R {']
    for t in sorted(fields):
        names = [n for n in fields[t] if wanted is None or n in wanted.get(t, ())]
        if names:
            out.append('    public static final class %s {' % t)
            out += ['        ' + fields[t][n] for n in names]
            out.append('    }')
    out.append('}')
    return '\n'.join(out) + '\n'

app_pkg = re.search(r'package="([^"]+)"', open('src/main/AndroidManifest.xml', encoding='utf-8').read()).group(1)
out = T + '/generated-sources/r'
shutil.rmtree(out, ignore_errors=True)
def write_r(pkg, text):
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(text)
write_r(app_pkg, r_class(app_pkg))
# each library's R holds the names in its R.txt, with the values given above
lib_names = {}
for name, pkg in lib_pkgs:
    rtxt = os.path.join(lib_root, name, 'R.txt')
    if pkg == app_pkg or not os.path.exists(rtxt):
        continue
    w = lib_names.setdefault(pkg, {})
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split()
        if len(parts) >= 3:
            w.setdefault(parts[1], set()).add(parts[2])
for pkg, w in lib_names.items():
    if any(w.values()):
        write_r(pkg, r_class(pkg, w))
shutil.rmtree(gen)

# the merged manifest that Robolectric reads: the app's, with the components, meta-data and
# permissions of each library's manifest (as Android's manifest merger would add them)
ANDROID = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', ANDROID[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])
def clean(e):
    for k in [k for k in e.attrib if k.startswith(TOOLS)]:
        del e.attrib[k]
    for c in e:
        clean(c)
    return e
merged = ET.parse('src/main/AndroidManifest.xml')
root = merged.getroot()
app = root.find('application')
if app is None:
    app = ET.SubElement(root, 'application')
have = {(e.tag, e.get(ANDROID + 'name')): e for e in list(root) + list(app)}
for name, pkg in lib_pkgs:
    text = open(os.path.join(lib_root, name, 'AndroidManifest.xml'), encoding='utf-8').read()
    lib = ET.fromstring(text.replace('${applicationId}', app_pkg))
    parts = [(root, e) for e in lib if e.tag in ('uses-permission', 'permission')]
    la = lib.find('application')
    if la is not None:
        parts += [(app, e) for e in la if e.tag in ('activity', 'activity-alias', 'service', 'receiver', 'provider', 'meta-data')]
    for parent, e in parts:
        if e.get(TOOLS + 'node') == 'remove':
            continue
        key = (e.tag, e.get(ANDROID + 'name'))
        if key in have:
            known = {(c.tag, c.get(ANDROID + 'name')) for c in have[key]}
            for c in e:
                if (c.tag, c.get(ANDROID + 'name')) not in known and c.get(TOOLS + 'node') != 'remove':
                    have[key].append(clean(c))
        else:
            have[key] = clean(e)
            parent.append(e)
merged.write(T + '/AndroidManifest.xml', encoding='utf-8', xml_declaration=True)

tc = T + '/test-classes/com/android/tools'
os.makedirs(tc, exist_ok=True)
with open(tc + '/test_config.properties', 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.abspath(T + '/app.ap_'))
    f.write('android_merged_manifest=%s\n' % os.path.abspath(T + '/AndroidManifest.xml'))
    f.write('android_custom_package=%s\n' % app_pkg)
