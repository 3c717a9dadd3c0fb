#!/usr/bin/env python3
"""Writes README.md's "Left out" section: builds once (kapt skipped) with every file of src/main/java in,
and names, for each file that left-out.txt keeps out, the first names the compiler could not resolve.
Usage: python3 tools/why.py [--dir /tmp/why]"""
import collections, os, re, subprocess, sys
os.chdir(os.path.dirname(os.path.abspath(__file__)) + '/..')
args = sys.argv[1:]
d = args[args.index('--dir') + 1] if '--dir' in args else '/tmp/why-build'
lines = [l for l in open('left-out.txt') if l.split('#')[0].strip()]
listed = [l.split('#')[0].strip() for l in lines]
reason = {l.split('#')[0].strip(): l.split('#', 1)[1].strip() for l in lines if '#' in l}
why = collections.defaultdict(list)
# Kotlin first: every Kotlin file in, the Java files out; then javac with every Kotlin file that compiles.
env = dict(os.environ, LEFT_OUT=d + '.left-out')
open(d + '.left-out', 'w').write('\n'.join(f for f in listed if f.endswith('.java')) + '\n')
out = subprocess.run(['mvn', '-B', 'compile', '-Dkapt.phase=none', '-Dbuild.dir=' + d], capture_output=True, text=True, env=env).stdout
open(d + '.left-out', 'w').write('\n'.join(f for f in listed if f.endswith('.kt')) + '\n')
out += subprocess.run(['mvn', '-B', 'compile', '-Dkapt.phase=none', '-Dbuild.dir=' + d], capture_output=True, text=True, env=env).stdout
for f, name in re.findall(r"/src/([^:\s]+\.kt):\d+:\d+ Unresolved reference '([^']+)'", out):
    why[f].append(name)
lines = out.splitlines()
for i, l in enumerate(lines):
    m = re.search(r'/src/([^:\s]+\.java):\d+: error: (?:cannot find symbol|package (\S+) does not exist)', l)
    if m:
        name = m.group(2)
        if not name:
            for k in lines[i + 1:i + 4]:
                s = re.search(r'symbol:\s+\w+ (\w+)', k)
                if s: name = s.group(1); break
        if name: why[m.group(1)].append(name)
rows = []
for f in listed:
    names = list(dict.fromkeys(why.get(f, [])))
    if f in reason:
        rows.append(f'- `{f}`: {reason[f]}'); continue
    rows.append(f'- `{f}`: ' + ('waits for ' + ', '.join(f'`{n}`' for n in names[:6]) + (' ...' if len(names) > 6 else '')
                                 if names else 'waits for files that are left out (or fails once they join)'))
readme = open('README.md').read()
head = readme.split('## Left out')[0]
open('README.md', 'w').write(head + '## Left out\n`left-out.txt` names the files of the first commit that stay out of the build, '
                             'each with why (`python3 tools/why.py` rewrites this list).\n\n' + '\n'.join(rows) + '\n')
print(len(rows), 'rows')
