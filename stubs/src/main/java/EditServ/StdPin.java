// Stand-in for the exported-file model package EditServ: the class StdPin.
package EditServ;

public interface StdPin extends StageInputPin {
}
