#!/usr/bin/env python3
"""Recomputes the pom's NOT-YET-BUILT list: which files of src/main/java compile today.

Usage (from the project's root, after `mvn generate-sources` has made target/generated-sources/r):
    python3 tools/not-yet-built.py [--write]
It compiles every Kotlin file with kotlinc (the Java sources given for reference) and then every Java file with javac,
drops the files that have errors of their own, and repeats until what is left compiles. Split pieces (A.2.java) and the
second copies of R stay out. With --write, the list in pom.xml is replaced (folders whose files are all out become dir/**).
"""
import collections, fnmatch, os, re, shutil, subprocess, sys

ROOT = os.getcwd()
SRC = ROOT + '/src/main/java'
WORK = ROOT + '/target/not-yet-built'
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
K = M2 + '/kotlin/%s/2.2.0/%s-2.2.0.jar'
KOTLINC = ':'.join([K % (a, a) for a in ('kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime',
                                          'kotlin-daemon-embeddable')]
                   + [M2 + '/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
                      M2 + '/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
                      M2 + '/annotations/13.0/annotations-13.0.jar'])
PLUGINS = [K % (a, a) for a in ('kotlin-serialization-compiler-plugin-embeddable', 'kotlin-parcelize-compiler',
                                 'kotlin-compose-compiler-plugin-embeddable')]
PERMANENT = ['cool/monkey/android/R$*.java', 'zendesk/ui/compose/android/R$*.java', 'com/yy/mobile/emoji/R$*.java',
             'com/lanrario/datawarehouse/R.java']


def sh(args, **kw):
    return subprocess.run(args, capture_output=True, text=True, cwd=ROOT, **kw)


def class_path():
    cp = WORK + '/cp.txt'
    sh(['mvn', '-q', '-o', 'dependency:build-classpath', '-Dmdep.outputFile=' + cp, '-Dmdep.includeScope=compile'])
    jars = [j for j in open(cp).read().strip().split(':') if not j.endswith('.aar')]
    return ':'.join(jars + [ROOT + '/target/classes', K % ('kotlin-stdlib', 'kotlin-stdlib')])


def sources():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), SRC)
            if f.endswith(('.java', '.kt')) and not any(fnmatch.fnmatch(rel, p) for p in PERMANENT):
                out.append(rel)
    return sorted(out)


def own(path):
    path = os.path.realpath(os.path.join(ROOT, path))
    return os.path.relpath(path, SRC) if path.startswith(SRC + '/') else None


def errors(output, pattern):
    bad = set()
    for line in output.splitlines():
        m = re.match(pattern, line)
        if m and own(m.group(1)):
            bad.add(own(m.group(1)))
    return bad


def compute():
    os.makedirs(WORK, exist_ok=True)
    cp = class_path()
    extra = [ROOT + '/' + p for p in sh(['git', 'ls-files', 'stubs']).stdout.split() if p.endswith(('.java', '.kt'))]
    extra += [os.path.join(d, f) for d, _, fs in os.walk(ROOT + '/target/generated-sources/r') for f in fs]
    files = sources()
    out = {f for f in files if re.search(r'\.\d+\.(java|kt)$', f)}
    while True:
        inc = [f for f in files if f not in out]
        kts = [SRC + '/' + f for f in inc if f.endswith('.kt')] + [e for e in extra if e.endswith('.kt')]
        javas = [SRC + '/' + f for f in inc if f.endswith('.java')] + [e for e in extra if e.endswith('.java')]
        kout, jout = WORK + '/kotlin', WORK + '/java'
        shutil.rmtree(kout, ignore_errors=True)
        shutil.rmtree(jout, ignore_errors=True)
        open(WORK + '/kotlinc.args', 'w').write('\n'.join(
            ['-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17', '-Xjvm-default=all-compatibility',
             '-cp', cp, '-d', kout] + ['-Xplugin=' + p for p in PLUGINS] + kts + javas))
        r = sh(['java', '-Xmx8g', '-Xss8m', '-cp', KOTLINC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                '@' + WORK + '/kotlinc.args'])
        bad = errors(r.stdout + r.stderr, r'^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):\d+:\d+: error')
        if r.returncode and not bad:
            sys.exit('kotlinc failed outside src/main/java:\n' + (r.stdout + r.stderr)[-3000:])
        if not bad:
            os.makedirs(jout)
            open(WORK + '/javac.args', 'w').write('\n'.join(javas))
            r = sh(['javac', '-J-Xmx6g', '-nowarn', '-proc:none', '-Xmaxerrs', '200000', '-encoding', 'UTF-8',
                    '--release', '17', '-cp', cp + ':' + kout, '-d', jout, '@' + WORK + '/javac.args'])
            bad = errors(r.stdout + r.stderr, r'^(\S+?\.java):\d+: error')
            if r.returncode and not bad:
                sys.exit('javac failed outside src/main/java:\n' + (r.stdout + r.stderr)[-3000:])
        print('%d files compile, %d with errors of their own' % (len(inc), len(bad)), flush=True)
        if not bad:
            return files, out
        out |= bad


def write(files, out):
    under = collections.defaultdict(set)
    for f in files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            under['/'.join(parts[:i])].add(f)
    patterns, covered = [], set()
    for d in sorted(under, key=lambda x: (x.count('/'), x)):
        if under[d] <= out and not under[d] <= covered:
            patterns.append(d + '/**')
            covered |= under[d]
    patterns = sorted(patterns + sorted(out - covered))
    pom = open(ROOT + '/pom.xml').read()
    start = pom.index('<!-- Not built yet: -->')
    start = pom.index('\n', start) + 1
    end = pom.index('                    <!-- END NOT YET BUILT -->')
    lines = ''.join('                    <exclude name="%s"/>\n' % p for p in patterns)
    open(ROOT + '/pom.xml', 'w').write(pom[:start] + lines + pom[end:])
    print('pom.xml: %d patterns' % len(patterns))


if __name__ == '__main__':
    files, out = compute()
    print('%d of %d files build' % (len(files) - len(out), len(files)))
    if '--write' in sys.argv:
        write(files, out)
