#!/usr/bin/env python3
"""Copies src/main/res to the build's res folder and pins the given resource ids.

usage: respins.py build/R.java src/main/res target/pins/res

Every resource that res/ defines keeps the numeric id that build/R.java gives it
(values/zz_public.xml); every id that R.java names is declared (values/zz_ids.xml),
so that aapt can pin it. Resources that R.java lacks get ids from aapt after the pinned ones.
"""
import os
import re
import shutil
import sys
import xml.etree.ElementTree as ET

r_java, res_in, res_out = sys.argv[1:4]

given = {}
kind = None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"static final class (\w+)", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
    if m and kind != "styleable":
        given.setdefault(kind, {})[m.group(1)] = int(m.group(2), 0)

if os.path.isdir(res_out):
    shutil.rmtree(res_out)
shutil.copytree(res_in, res_out)

defined = {}
VALUE_TAGS = {"string-array": "array", "integer-array": "array", "array": "array"}
for folder in sorted(os.listdir(res_in)):
    kind = folder.split("-")[0]
    path = os.path.join(res_in, folder)
    for name in sorted(os.listdir(path)):
        if kind != "values":
            defined.setdefault(kind, set()).add(name.split(".")[0])
            continue
        for el in ET.parse(os.path.join(path, name)).getroot():
            tag = VALUE_TAGS.get(el.tag, el.tag)
            if tag == "item":
                tag = el.get("type")
            if tag == "declare-styleable":
                for attr in el.findall("attr"):
                    if attr.get("format") or len(attr):
                        defined.setdefault("attr", set()).add(attr.get("name"))
                continue
            if tag and el.get("name"):
                defined.setdefault(tag, set()).add(el.get("name"))

os.makedirs(os.path.join(res_out, "values"), exist_ok=True)
with open(os.path.join(res_out, "values", "zz_ids.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for name in sorted(set(given.get("id", {})) - defined.get("id", set())):
        out.write('    <item type="id" name="%s"/>\n' % name)
    out.write("</resources>\n")
with open(os.path.join(res_out, "values", "zz_public.xml"), "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    for kind in sorted(given):
        names = set(given[kind]) if kind == "id" else defined.get(kind, set()) & set(given[kind])
        for name in sorted(names):
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, given[kind][name]))
    out.write("</resources>\n")
