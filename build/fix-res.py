"""Copies an AAR's res/ folder to another folder in a form that Debian's aapt (aapt1) reads:
<id name="x"/> becomes <item type="id" name="x"/>, an attribute named twice in one
declare-styleable is kept once, a framework attribute loses the format it may not redefine,
and each @id/x that a layout names before it is declared gets an id of its own."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
for folder in os.listdir(dst):
    if not folder.startswith("values"):
        continue
    for name in os.listdir(os.path.join(dst, folder)):
        path = os.path.join(dst, folder, name)
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r"<id name=", '<item type="id" name=', text)

        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split("\n"):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a and a.group(1) in seen:
                    continue
                if a:
                    seen.add(a.group(1))
                out.append(line)
            return "\n".join(out)

        fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', fixed)
        fixed = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, fixed, flags=re.S)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)

ids = set()
for folder in os.listdir(dst):
    if folder.startswith("layout"):
        for name in os.listdir(os.path.join(dst, folder)):
            ids |= set(re.findall(r'"@id/(\w+)"', open(os.path.join(dst, folder, name), encoding="utf-8").read()))
if ids:
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    with open(os.path.join(dst, "values", "zz_layout_ids.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
