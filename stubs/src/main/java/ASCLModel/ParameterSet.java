// Stand-in for the repository's model package ASCLModel: the class ParameterSet.
package ASCLModel;


public interface ParameterSet extends MainObject {
}
