// Stand-in for the exported-file model package EditServ: the class Project.
package EditServ;

import org.eclipse.emf.common.util.EList;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface Project extends XMetaRepositoryObject {

	default String getName() { return (String) ModelPackageImpl.get(this, "Name"); }
	default String getHostName() { return (String) ModelPackageImpl.get(this, "HostName"); }
	default EList getFolder() { return (EList) ModelPackageImpl.get(this, "Folder"); }
}
