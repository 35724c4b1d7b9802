#!/usr/bin/env python3
"""Build step: unpacks the AARs that Maven copied to target/aars, puts their classes into
target/classes, links the app's and the libraries' resources with aapt into R classes and a
resource apk, and writes the class-path file through which Robolectric finds them."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
framework = '/usr/share/android-framework-res/framework-res.apk'

def unpack(aar, out):
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF')])


def reference_known_attrs(res, known):
    """aapt1 refuses an attr defined twice with another format: a later definition is dropped, or
    within a declare-styleable made a reference. It also refuses <id name=.../>, which becomes
    <item type="id" .../>."""
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        tree = ElementTree.parse(path)
        changed = False
        for parent in [tree.getroot()] + tree.getroot().findall('declare-styleable'):
            for attr in parent.findall('attr'):
                name = attr.get('name')
                if name.startswith('android:') or ('format' not in attr.attrib and len(attr) == 0):
                    continue
                if name in known:
                    changed = True
                    if parent is tree.getroot():
                        parent.remove(attr)
                    else:
                        attr.attrib.pop('format', None)
                        attr.clear()
                        attr.set('name', name)
                known.add(name)
        for item in tree.getroot().findall('id'):
            changed = True
            item.tag = 'item'
            item.set('type', 'id')
        if changed:
            tree.write(path, encoding='utf-8', xml_declaration=True)


def main():
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(os.path.join(target, 'aar'), ignore_errors=True)
    support, androidx, packages = [], [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        unpack(aar, out)
        rtxt = os.path.join(out, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(out, 'res')
        if glob.glob(os.path.join(res, '*', '*')):
            (androidx if os.path.basename(out).startswith('androidx.') else support).append(res)
    known = set()
    for res in support + androidx:
        reference_known_attrs(res, known)

    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, 'resources.ap_')
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
               '-S', os.path.join(root, 'src', 'main', 'res')]
    for res in support + androidx:
        command += ['-S', res]
    command += ['-A', os.path.join(root, 'src', 'main', 'assets'), '-I', framework, '-J', gen,
                '--extra-packages', ':'.join(sorted(set(packages))), '-F', apk]
    subprocess.run(command, check=True)

    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\n'
                'android_custom_package=com.renrera.photoeditor.light\n' % (apk, manifest))


if __name__ == '__main__':
    sys.exit(main())
