#!/usr/bin/env python3
"""Build step before the compilers (Maven's generate-sources phase).

1. Copies src/main/java into target/filtered-src, less the files named in build/sources-out.txt
   (the files still out of the build; Ant-style patterns relative to src/main/java).
2. Unpacks the AARs that maven-dependency-plugin copied into target/aars/{main,test}: their classes
   go to target/classes (test-only ones to target/test-classes), their res/ to target/aar-res,
   mended where Debian's aapt (API 29) can't read newer resource syntax.
3. Runs aapt over the app's res/ and the libraries' res/: target/android/resources.ap_ and the app's
   R.java, then one R.java per library package, with the app's ids, so that library code finds them.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.brarevia.vprp'


def pattern_regex(line):
    if line.endswith('/'):
        line += '**'
    out = ''
    i = 0
    while i < len(line):
        if line.startswith('**/', i):
            out += '(?:.*/)?'
            i += 3
        elif line.startswith('**', i):
            out += '.*'
            i += 2
        elif line[i] == '*':
            out += '[^/]*'
            i += 1
        elif line[i] == '?':
            out += '[^/]'
            i += 1
        else:
            out += re.escape(line[i])
            i += 1
    return re.compile(out + '$')


def sync_sources():
    listed = os.path.join(ROOT, 'build/sources-out.txt')
    pats = [pattern_regex(l.strip()) for l in open(listed) if l.strip() and not l.startswith('#')]
    dst_root = os.path.join(T, 'filtered-src')
    wanted = set()
    for d, _, files in os.walk(SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), SRC)
            if any(p.match(rel) for p in pats):
                continue
            wanted.add(rel)
            src, dst = os.path.join(SRC, rel), os.path.join(dst_root, rel)
            if not os.path.exists(dst) or open(src, 'rb').read() != open(dst, 'rb').read():
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for d, _, files in os.walk(dst_root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), dst_root)
            if rel not in wanted:
                os.remove(os.path.join(d, f))
    print(f'prepare: {len(wanted)} source files in the build')


def unzip_into(zf, dest):
    for info in zf.infolist():
        if info.is_dir() or info.filename.startswith('META-INF/') and info.filename.endswith(('.SF', '.RSA', '.DSA')):
            continue
        if info.filename == 'module-info.class':
            continue
        out = os.path.join(dest, info.filename)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(zf.read(info))


def unpack_aars():
    """Returns [(name, package, res dir or None, R.txt path or None)] of the main AARs."""
    main = sorted(os.listdir(os.path.join(T, 'aars/main'))) if os.path.isdir(os.path.join(T, 'aars/main')) else []
    test = sorted(set(os.listdir(os.path.join(T, 'aars/test'))) - set(main)) if os.path.isdir(os.path.join(T, 'aars/test')) else []
    libs = []
    for kind, names in (('main', main), ('test', test)):
        classes = os.path.join(T, 'classes' if kind == 'main' else 'test-classes')
        for name in names:
            aar = os.path.join(T, 'aars', kind, name)
            out = os.path.join(T, 'aar', name[:-4])
            stamp = os.path.join(out, '.unpacked')
            if not os.path.exists(stamp) or not os.path.exists(os.path.join(classes, '.aar-' + name)):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                jars = [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in
                                                              sorted(os.listdir(os.path.join(out, 'libs')))
                                                              if j.endswith('.jar')] if os.path.isdir(os.path.join(out, 'libs')) else [os.path.join(out, 'classes.jar')]
                for j in jars:
                    if os.path.exists(j):
                        with zipfile.ZipFile(j) as z:
                            unzip_into(z, classes)
                os.makedirs(classes, exist_ok=True)
                open(os.path.join(classes, '.aar-' + name), 'w').close()
                open(stamp, 'w').close()
            if kind == 'main':
                manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                res = os.path.join(out, 'res')
                rtxt = os.path.join(out, 'R.txt')
                libs.append((name[:-4], package, res if os.path.isdir(res) and os.listdir(res) else None,
                             rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    return libs


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump))


def version_too_new(folder):
    m = re.search(r'-v(\d+)$', folder)
    return m and int(m.group(1)) >= 30


def mend_res(src, dst, known):
    """Copies one AAR's res/ and mends what aapt1 can't read."""
    macros = {}
    for d in os.listdir(src):
        if d.startswith('values') and not version_too_new(d):
            for f in os.listdir(os.path.join(src, d)):
                text = open(os.path.join(src, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    unknown = lambda n: n not in known

    def fix_attr_refs(text):
        # framework attributes newer than API 29: keep them local (android_X) in styleables,
        # drop them from styles and XML attributes.
        text = re.sub(r'<attr (?:format="[^"]*" )?name="android:(\w+)"([^>]*)/>',
                      lambda m: (f'<attr name="android_{m.group(1)}" format="reference|color|dimension|float|integer|string|boolean|fraction|enum|flags"/>'
                                 if unknown(m.group(1)) else f'<attr name="android:{m.group(1)}"/>'), text)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
        text = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                      lambda m: '' if unknown(m.group(1)) else m.group(0), text)
        return text

    for d in os.listdir(src):
        if version_too_new(d):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            path = os.path.join(src, d, f)
            if not f.endswith('.xml'):
                shutil.copy2(path, os.path.join(dst, d, f))
                continue
            text = open(path, encoding='utf-8').read()
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if d.startswith('values'):
                text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>[^<]*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = fix_attr_refs(text)
                text = re.sub(r'<public [^>]*/>', '', text)
            else:
                text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
                text = text.replace('"@id/', '"@+id/')
            with open(os.path.join(dst, d, f), 'w', encoding='utf-8') as out:
                out.write(text)


def tree_digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):
            h.update(f'{p}:{os.stat(p).st_mtime_ns}'.encode())
        for d, _, files in sorted(os.walk(p)):
            for f in sorted(files):
                st = os.stat(os.path.join(d, f))
                h.update(f'{d}/{f}:{st.st_size}:{st.st_mtime_ns}'.encode())
    return h.hexdigest()


def parse_r(java):
    values = {}
    cls = None
    for line in open(java, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r'\s*public static final int(\[\])? (\w+)\s*=\s*(.*?);?\s*$', line)
        if m and cls:
            values[(cls, m.group(2))] = (m.group(1) or '', m.group(3))
    # multi-line int[] initialisers
    text = open(java, encoding='utf-8').read()
    for cm in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', text, re.S):
        for am in re.finditer(r'public static final int\[\] (\w+) = \{(.*?)\};', cm.group(2), re.S):
            values[(cm.group(1), am.group(1))] = ('[]', '{' + ' '.join(am.group(2).split()) + '}')
    return values


def write_lib_r(libs, app_r, gen):
    values = parse_r(app_r)
    for name, package, _, rtxt in libs:
        if not rtxt or package == APP_PACKAGE:
            continue
        classes = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split()
            if len(parts) < 3:
                continue
            kind, cls, field = parts[0], parts[1], parts[2]
            v = values.get((cls, field))
            if v is None:
                continue
            classes.setdefault(cls, {})[field] = v
        body = [f'package {package};', '', 'public final class R {']
        for cls in sorted(classes):
            body.append(f'  public static final class {cls} {{')
            for field, (arr, val) in sorted(classes[cls].items()):
                body.append(f'    public static int{arr} {field} = {val};')
            body.append('  }')
        body.append('}')
        out = os.path.join(gen, package.replace('.', '/'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as f:
            f.write('\n'.join(body) + '\n')


def run_aapt(libs):
    gen = os.path.join(T, 'generated-sources/r')
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(ROOT, 'src/main/res')
    assets = os.path.join(ROOT, 'src/main/assets')
    digest = tree_digest([app_res, manifest] + ([assets] if os.path.isdir(assets) else []))
    stamp = os.path.join(T, 'android/.digest')
    app_r = os.path.join(gen, APP_PACKAGE.replace('.', '/'), 'R.java')
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.exists(app_r):
        return
    known = framework_attrs()
    res_dirs = []
    for name, _, res, _ in libs:
        if res:
            dst = os.path.join(T, 'aar-res', name)
            if not os.path.exists(os.path.join(dst, '.mended')):
                shutil.rmtree(dst, ignore_errors=True)
                mend_res(res, dst, known)
                open(os.path.join(dst, '.mended'), 'w').close()
            res_dirs.append(dst)
    os.makedirs(os.path.join(T, 'android'), exist_ok=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'android/resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('prepare: aapt failed')
    write_lib_r(libs, app_r, gen)
    with open(stamp, 'w') as f:
        f.write(digest)


def main():
    sync_sources()
    libs = unpack_aars()
    run_aapt(libs)


if __name__ == '__main__':
    main()
