"""Copies an AAR's res/ into a folder that Debian's aapt (aapt1, framework-res 29) can read.

Fixes, as shared/android-build.md lists them: macros inlined, duplicate attrs in a styleable dropped,
format dropped from android: attrs in a styleable, <id name> as <item type="id">, -v30+ folders left out,
forward @id references in layouts as @+id, percent dimens as fractions.
usage: fix_res.py <src res> <dest res>
"""
import os, re, shutil, sys

src, dest = sys.argv[1], sys.argv[2]
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)


def too_new(folder):
    m = re.search(r'-v(\d+)', folder)
    return m is not None and int(m.group(1)) >= 30


def fix_styleable(m):
    seen, body = set(), m.group(2)

    def one(a):
        name = a.group(1)
        if name in seen:
            return ''
        seen.add(name)
        text = a.group(0)
        if name.startswith('android:'):
            text = re.sub(r'\s+format="[^"]*"', '', text)
        return text
    return m.group(1) + ATTR.sub(one, body) + m.group(3)


macros = {}
for root, _, files in os.walk(src):
    for f in files:
        if f.endswith('.xml') and os.path.basename(root).startswith('values'):
            for name, value in MACRO.findall(open(os.path.join(root, f), encoding='utf-8').read()):
                macros[name] = value.strip()

for root, _, files in os.walk(src):
    folder = os.path.basename(root)
    if root != src and too_new(folder):
        continue
    out = os.path.join(dest, os.path.relpath(root, src))
    os.makedirs(out, exist_ok=True)
    for f in files:
        path = os.path.join(root, f)
        if not f.endswith('.xml'):
            shutil.copy(path, out)
            continue
        text = open(path, encoding='utf-8').read()
        for name, value in macros.items():
            text = text.replace('@macro/' + name, value)
        if folder.startswith('values'):
            text = MACRO.sub('', text)
            text = STYLEABLE.sub(fix_styleable, text)
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        else:
            text = text.replace('"@id/', '"@+id/')
        open(os.path.join(out, f), 'w', encoding='utf-8').write(text)
