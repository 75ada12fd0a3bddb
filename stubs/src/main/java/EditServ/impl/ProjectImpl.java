// Stand-in for the exported-file model package EditServ: the instances of Project.
package EditServ.impl;

import EditServ.Project;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class ProjectImpl extends XMetaRepositoryObjectImpl implements Project {
}
