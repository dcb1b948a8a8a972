#!/usr/bin/env python3
"""Keeps the numbers of the first commit's R.java: writes public.xml (a <public> entry for each
resource that src/main/res defines) and ids.xml (every id that R.java names) into a build folder
that aapt reads as one more -S.
Debian's aapt 1 accepts type id 0x01 only for attr (or no type at all), while R.java has anim at
0x01 and attr at 0x04: so the app's anims move to the free type 0x0e (no code reads R.anim), and each
type that only the libraries define gets a public entry at the free type id that R.java's numbering
leaves for it, so that no type falls into 0x01.
Usage: pin-resource-ids.py R.java res-dir out-values-dir [library res-dir ...]"""
import os, re, sys
import xml.etree.ElementTree as ET

r_java, res_dir, out_dir = sys.argv[1:4]
library_res_dirs = sys.argv[4:]
MOVED_TYPES = {'anim': 0x0e}
LIBRARY_TYPES = {'animator': 0x02, 'array': 0x03, 'bool': 0x05, 'integer': 0x0b,
                 'interpolator': 0x0c, 'plurals': 0x12}

pinned = {}  # type -> {name: id}
current = None
for line in open(r_java, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        current = m.group(1)
        continue
    m = re.match(r'\s*public static int (\w+) = (0x[0-9a-fA-F]+);', line)
    if m and current != 'styleable':
        pinned.setdefault(current, {})[m.group(1)] = m.group(2)

value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'attr': 'attr', 'integer': 'integer', 'bool': 'bool', 'plurals': 'plurals',
              'array': 'array', 'string-array': 'array', 'integer-array': 'array'}


def defined_in(res):
    """(type, resource name as res writes it) of every resource that a res folder defines."""
    found = set()
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        kind = folder.split('-')[0]
        for file in sorted(os.listdir(path)):
            if kind != 'values':
                found.add((kind, file.split('.')[0]))
                continue
            for element in ET.parse(os.path.join(path, file)).getroot():
                name = element.get('name')
                if element.tag == 'item' and element.get('type'):
                    found.add((element.get('type'), name))
                elif element.tag in value_tags:
                    found.add((value_tags[element.tag], name))
                elif element.tag == 'declare-styleable':
                    for attr in element.iter('attr'):
                        if not attr.get('name').startswith('android:'):
                            found.add(('attr', attr.get('name')))
    return found


defined = defined_in(res_dir)
library_defined = set().union(*(defined_in(res) for res in library_res_dirs))

os.makedirs(out_dir, exist_ok=True)
with open(os.path.join(out_dir, 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        number = pinned.get(kind, {}).get(name.replace('.', '_'))
        if number and kind in MOVED_TYPES:
            number = hex(0x7f000000 | MOVED_TYPES[kind] << 16 | int(number, 16) & 0xffff)
        if number:
            out.write(f'    <public type="{kind}" name="{name}" id="{number}"/>\n')
    for kind, type_id in sorted(LIBRARY_TYPES.items()):
        names = sorted(name for k, name in defined | library_defined if k == kind)
        if names:
            out.write(f'    <public type="{kind}" name="{names[0]}" id="{hex(0x7f000000 | type_id << 16)}"/>\n')
    for name, number in sorted(pinned.get('id', {}).items()):
        out.write(f'    <public type="id" name="{name}" id="{number}"/>\n')
    out.write('</resources>\n')
with open(os.path.join(out_dir, 'ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(pinned.get('id', {})):
        out.write(f'    <item type="id" name="{name}"/>\n')
    out.write('</resources>\n')
