// Stand-in for the repository's model package ASCLModel: the class DataQualitySpec.
package ASCLModel;

import org.eclipse.emf.common.util.EList;

public interface DataQualitySpec extends MainObject {
}
