# Resolves the dependency tree by pinning: runs `mvn dependency:tree`, reads Maven's complaints
# (version conflicts, exact ranges, jar-typed references to AAR-only artifacts) and writes managed
# entries into pom.xml between the SHIMS markers (one version per family), until the tree resolves.
import re, subprocess
FAM = {'androidx.lifecycle': '2.9.0', 'androidx.activity': '1.10.1', 'androidx.fragment': '1.8.9',
       'androidx.savedstate': '1.3.0', 'androidx.navigation': '2.9.5', 'androidx.appcompat': '1.7.1',
       'com.google.android.material': '1.13.0', 'androidx.arch.core': '2.2.0', 'androidx.room': '2.6.1',
       'com.google.dagger': '2.57.2', 'androidx.tracing': '1.2.0', 'androidx.recyclerview': '1.4.0',
       'androidx.transition': '1.5.0', 'androidx.viewpager2': '1.1.0', 'androidx.constraintlayout': '2.2.1',
       'androidx.coordinatorlayout': '1.1.0', 'androidx.cardview': '1.0.0', 'androidx.databinding': '9.5.0',
       'androidx.vectordrawable': '1.1.0', 'androidx.dynamicanimation': '1.0.0', 'androidx.drawerlayout': '1.1.1',
       'androidx.customview': '1.1.0', 'androidx.emoji2': '1.3.0', 'androidx.profileinstaller': '1.4.0',
       'androidx.startup': '1.1.1', 'androidx.collection': '1.4.2', 'androidx.concurrent': '1.1.0',
       'androidx.viewpager': '1.0.0', 'androidx.loader': '1.0.0', 'androidx.sqlite': '2.4.0',
       'androidx.exifinterface': '1.3.7', 'androidx.interpolator': '1.0.0', 'androidx.cursoradapter': '1.0.0',
       'androidx.documentfile': '1.0.0', 'androidx.localbroadcastmanager': '1.0.0', 'androidx.print': '1.0.0',
       'androidx.legacy': '1.0.0', 'androidx.versionedparcelable': '1.1.1', 'androidx.window': '1.0.0',
       'androidx.resourceinspection': '1.0.1', 'androidx.slidingpanelayout': '1.2.0', 'androidx.swiperefreshlayout': '1.1.0',
       'androidx.core:core': '1.16.0', 'androidx.core:core-ktx': '1.16.0', 'androidx.core:core-viewtree': '1.0.0',
       'androidx.annotation:annotation': '1.9.1', 'androidx.annotation:annotation-experimental': '1.4.1',
       'androidx.annotation:annotation-jvm': '1.9.1', 'androidx.collection:collection-jvm': '1.4.2',
       'androidx.collection:collection-ktx': '1.4.2', 'androidx.hilt': '1.2.0',
       'com.google.android.datatransport': '3.1.9', 'com.google.android.gms:play-services-basement': '18.4.0',
       'com.google.android.gms:play-services-tasks': '18.2.0', 'com.google.firebase:firebase-installations-interop': '17.1.1'}
# highest requested versions (what Gradle would pick), found with tools/upper.py
EXTRA = [('androidx.annotation', 'annotation', '1.9.1', ''), ('androidx.annotation', 'annotation-jvm', '1.9.1', ''),
         ('androidx.collection', 'collection', '1.4.2', ''), ('androidx.concurrent', 'concurrent-futures', '1.1.0', ''),
         ('androidx.customview', 'customview', '1.1.0', 'aar'), ('androidx.emoji2', 'emoji2', '1.3.0', 'aar'),
         ('androidx.profileinstaller', 'profileinstaller', '1.4.0', 'aar'), ('com.squareup.okio', 'okio-jvm', '3.9.0', ''),
         ('com.google.android.datatransport', 'transport-backend-cct', '3.1.9', 'aar'),
         ('com.google.android.datatransport', 'transport-runtime', '3.1.9', 'aar'),
         ('com.google.android.gms', 'play-services-basement', '18.4.0', 'aar'), ('com.google.android.gms', 'play-services-tasks', '18.2.0', 'aar'),
         ('com.google.firebase', 'firebase-installations-interop', '17.1.1', 'aar'), ('org.jetbrains', 'annotations', '23.0.0', ''),
         ('androidx.activity', 'activity', '1.10.1', 'both'), ('androidx.annotation', 'annotation-experimental', '1.4.1', 'both'),
         ('androidx.appcompat', 'appcompat', '1.7.1', 'both'), ('androidx.constraintlayout', 'constraintlayout', '2.2.1', 'both'),
         ('androidx.core', 'core', '1.16.0', 'both'), ('androidx.core', 'core-ktx', '1.16.0', 'both'),
         ('androidx.fragment', 'fragment', '1.8.9', 'both'), ('androidx.lifecycle', 'lifecycle-viewmodel-savedstate', '2.9.0', 'both'), ('androidx.lifecycle', 'lifecycle-viewmodel', '2.9.0', 'both'),
         ('androidx.navigation', 'navigation-runtime', '2.9.5', 'both'), ('androidx.recyclerview', 'recyclerview', '1.4.0', 'both'),
         ('androidx.savedstate', 'savedstate', '1.3.0', 'both'), ('androidx.tracing', 'tracing', '1.2.0', 'both'),
         ('androidx.transition', 'transition', '1.5.0', 'both'), ('com.google.android.material', 'material', '1.13.0', 'both')]
def pin(g, a, v):
    return FAM.get(f'{g}:{a}', FAM.get(g, v))
fixed = {(g, a): v for g, a, v, t in EXTRA}; shim = {(g, a) for g, a, v, t in EXTRA if t == 'both'}; aar = {(g, a) for g, a, v, t in EXTRA if t}
def write():
    p = open('pom.xml').read(); s = []
    for (g, a), v in sorted(fixed.items()):
        t = '<type>aar</type>' if (g, a) in aar else ''
        s.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}</dependency>')
        if (g, a) in shim:
            s.append(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><scope>system</scope><systemPath>${{project.basedir}}/tools/empty.jar</systemPath></dependency>')
    p = re.sub(r'<!--SHIMS-->.*?<!--/SHIMS-->|<!--SHIMS-->', lambda m: '<!--SHIMS-->\n' + '\n'.join(s) + '\n      <!--/SHIMS-->', p, flags=re.S)
    open('pom.xml', 'w').write(p)
write()
for it in range(120):
    r = subprocess.run(['mvn', '-q', '-B', '-o' if it else '-B', 'dependency:resolve'], capture_output=True, text=True)
    out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    if 'offline' in out and r.returncode:
        r = subprocess.run(['mvn', '-q', '-B', '-U', 'dependency:resolve'], capture_output=True, text=True)
        out = re.sub(r'\x1b\[[0-9;]*m', '', r.stdout + r.stderr)
    if r.returncode == 0:
        open('/tmp/tree.txt', 'w').write(out); print('resolved after', it); break
    changed = False
    m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
    if m:
        for e in m.group(1).split(', '):
            g, a, t, v = e.split(' -> ')[-1].split(':')[:4]
            if t == 'aar': aar.add((g, a))
            if (g, a) not in fixed: fixed[(g, a)] = pin(g, a, v.strip('[]').split(',')[0]); changed = True; print('pin', g, a, fixed[(g, a)])
    for g, a, t, v in re.findall(r'No versions available for ([\w.\-]+):([\w.\-]+):(\w+):\[([\w.\-]+)', out):
        if (g, a) not in fixed: fixed[(g, a)] = pin(g, a, v); changed = True; print('range', g, a)
        if t == 'aar' and (g, a) not in aar: aar.add((g, a)); changed = True
    m = re.search(r'could not be resolved: (.*?): \S+ was not found', out) or re.search(r'could not be resolved: (.*?) ->', out)
    if m:
        for e in m.group(1).split(', '):
            g, a, t, v = e.split(':')[:4]
            if t == 'jar' and (g, a) not in shim: shim.add((g, a)); aar.add((g, a)); fixed.setdefault((g, a), pin(g, a, v)); changed = True; print('shim', g, a, fixed[(g, a)])
            elif t == 'aar' and (g, a) not in fixed: fixed[(g, a)] = pin(g, a, v); aar.add((g, a)); changed = True; print('aarpin', g, a)
    for g, a, v in re.findall(r'(?:Could not find artifact|Failure to find) ([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)', out):
        if (g, a) not in shim: shim.add((g, a)); aar.add((g, a)); fixed.setdefault((g, a), pin(g, a, v)); changed = True; print('shim', g, a)
    if not changed: print(out[-3000:]); break
    write()
