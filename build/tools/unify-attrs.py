#!/usr/bin/env python3
"""aapt v1 refuses an attribute that two libraries define with different formats ("already defined
with incompatible format"); aapt2 merges them. Give every definition of such an attribute the union
of the formats. usage: unify-attrs.py <aar dir>"""
import glob, re, sys
TAG = re.compile(r'<attr\b([^>]*?)(/?)>')
NAME = re.compile(r'\bname="([^"]+)"')
FMT = re.compile(r'\bformat="([^"]*)"')

def formats(text, m):
    f = FMT.search(m.group(1))
    kinds = set(f.group(1).split('|')) if f else set()
    if not m.group(2):  # has children: enum or flag values
        body = text[m.end():text.find('</attr>', m.end())]
        if '<enum' in body: kinds.add('enum')
        if '<flag' in body: kinds.add('flags')
    return kinds

files = glob.glob(sys.argv[1] + '/*/res/values*/*.xml')
texts = {f: open(f, encoding='utf-8').read() for f in files}
seen = {}
for f, t in texts.items():
    for m in TAG.finditer(t):
        n = NAME.search(m.group(1))
        if not n or n.group(1).startswith('android:'): continue
        k = formats(t, m)
        if k: seen.setdefault(n.group(1), []).append(frozenset(k))
union = {n: set().union(*ks) for n, ks in seen.items() if len(set(ks)) > 1}
for f, t in texts.items():
    def fix(m):
        n = NAME.search(m.group(1))
        if not n or n.group(1) not in union or not formats(t, m): return m.group(0)
        attrs = FMT.sub('', m.group(1)).rstrip()
        return '<attr%s format="%s"%s>' % (attrs, '|'.join(sorted(union[n.group(1)])), m.group(2))
    new = TAG.sub(fix, t)
    if new != t: open(f, 'w', encoding='utf-8').write(new)
