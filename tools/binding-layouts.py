#!/usr/bin/env python3
"""Writes src/main/res/layout/<name>.xml for each view binding class in com.quarano.ryde.databinding:
the root of the type the binding declares, and each view it binds (id and declared type), nothing else.
Run once by hand when a binding is added: python3 tools/binding-layouts.py"""
import glob, os, re, sys

SRC = "src/main/java/com/quarano/ryde/databinding"
OUT = "src/main/res/layout"
PLAIN = ("android.widget.", "android.view.", "android.webkit.")
SCROLLS = {"ScrollView", "HorizontalScrollView", "androidx.core.widget.NestedScrollView"}


def snake(name):
    return re.sub(r"(?<!^)(?=[A-Z])", "_", name).lower()


def tag_of(simple, imports, pkg_classes):
    fqn = imports.get(simple) or (f"com.quarano.ryde.databinding.{simple}" if simple in pkg_classes else None)
    if fqn is None or fqn.startswith(PLAIN) and fqn.count(".") == 2:
        return simple
    return fqn


def idref(vid):
    return vid.replace(":", ":id/") if ":" in vid else "+id/" + vid


def main():
    files = sorted(glob.glob(f"{SRC}/*Binding.java"))
    names = {os.path.basename(f)[:-5] for f in files}
    layouts = {}
    for f in files:
        src = open(f).read()
        imports = {m.group(2): m.group(1) + m.group(2) for m in re.finditer(r"^import ([\w.]+\.)(\w+);", src, re.M)}
        layout = re.search(r"inflate\(R\.layout\.(\w+)", src).group(1)
        root = re.search(r"private final (\w+) rootView;", src).group(1)
        root_id = None
        m = re.search(r"^\s+(\w+) (\w+) = \(\1\) rootView;", src, re.M)
        if m:
            root_id = snake(m.group(2))
        children = []
        for m in re.finditer(r"(\w+) (\w+) = (?:\(\w+\)\s*)?ViewBindings\.findChildViewById\(rootView, (?:id|R\.id\.(\w+))\)", src):
            typ, var, vid = m.groups()
            vid = vid or re.findall(r"id = (R\.id\.\w+|android\.R\.id\.\w+);", src[:m.start()])[-1]
            vid = vid.replace("android.R.id.", "android:").replace("R.id.", "")
            inc = re.search(rf"(\w+Binding) binding_{var} = \1\.bind\({var}\);", src)
            if inc:
                children.append(("include", vid, re.search(r"inflate\(R\.layout\.(\w+)",
                                 open(f"{SRC}/{inc.group(1)}.java").read()).group(1)))
            else:
                children.append(("view", vid, tag_of(typ, imports, names)))
        layouts[layout] = (tag_of(root, imports, names), root_id, children)
    os.makedirs(OUT, exist_ok=True)
    for layout, (root, root_id, children) in layouts.items():
        lines = ['<?xml version="1.0" encoding="utf-8"?>',
                 f'<{root} xmlns:android="http://schemas.android.com/apk/res/android"',
                 '    android:layout_width="match_parent"', '    android:layout_height="match_parent"' +
                 (f'\n    android:id="@+id/{root_id}"' if root_id else "") +
                 (' android:orientation="vertical"' if root.endswith("LinearLayout") else "") +
                 (">" if children else " />")]
        ind = "    "
        wrap = children and root.split(".")[-1] in {s.split(".")[-1] for s in SCROLLS}
        if wrap:
            lines.append(ind + '<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">')
            ind += "    "
        for kind, vid, what in children:
            if kind == "include":
                lines.append(f'{ind}<include android:id="@{idref(vid)}" layout="@layout/{what}" />')
            else:
                lines.append(f'{ind}<{what} android:id="@{idref(vid)}" android:layout_width="wrap_content" android:layout_height="wrap_content" />')
        if wrap:
            lines.append("    </LinearLayout>")
        if children:
            lines.append(f"</{root}>")
        open(f"{OUT}/{layout}.xml", "w").write("\n".join(lines) + "\n")
    print(f"{len(layouts)} layouts from {len(files)} bindings", file=sys.stderr)


main()
