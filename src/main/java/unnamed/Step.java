package unnamed;

public interface Step
{
   void execute();
}
