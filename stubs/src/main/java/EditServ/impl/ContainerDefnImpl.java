// Stand-in for the exported-file model package EditServ: the instances of ContainerDefn.
package EditServ.impl;

import EditServ.ContainerDefn;

public class ContainerDefnImpl extends ProjectObjectImpl implements ContainerDefn {
}
